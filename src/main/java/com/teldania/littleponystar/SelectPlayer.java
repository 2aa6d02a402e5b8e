/*
 * Reads the character list from the players.xml asset into a list of string maps, shows it through
 * a BinderData adapter, and starts Game when a row is tapped. The tap handler sends the tapped
 * character's picture as "player" and the picture of a randomly drawn different character as
 * "enemy". Both the adapter and the handler use the same playerDataCollection, so a row position
 * is also that character's index in the list.
 */
package com.teldania.littleponystar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SelectPlayer extends Activity{

	ListView list;
	/**
	 * Holds one map per playerinfo element, in document order, with the id, name, team and picture
	 * keys; it is filled before the adapter and the click listener are set up.
	 */
	List<HashMap<String, String>> playerDataCollection;

	static final String KEY_TAG = "playerinfo";
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	static final String KEY_TEAM = "team";
	static final String KEY_PICTURE = "picture";
	static final String KEY_ICO = "icon";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.player_list);

		try {

			//parsea xml con recursos de personajes y rellena pDataCollection
			
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder;

			docBuilder = docBuilderFactory.newDocumentBuilder();
			/* Doc Builder object is use to build document and parse the xml */
			Document doc = docBuilder.parse(getAssets().open("players.xml"));
			playerDataCollection = new ArrayList<HashMap<String, String>>();

			// Normalizing merges adjacent text nodes, so item(0) below gets each tag's whole text.
			doc.getDocumentElement().normalize();
			NodeList playerList = doc.getElementsByTagName(KEY_TAG);

			for (int i = 0; i < playerList.getLength(); i++) {
				// creo un nuevo item y lo agrego al playerDataCollection (List)
				HashMap<String, String> map = new HashMap<String, String>();
				Node playerNode = playerList.item(i);
				if (playerNode.getNodeType() == Node.ELEMENT_NODE) {

					Element playerElement = (Element) playerNode;

					NodeList idList = playerElement
							.getElementsByTagName(KEY_ID);
					Element firstIdElement = (Element) idList.item(0);

					NodeList textIdList = firstIdElement.getChildNodes();
					// Takes the first text child of the first matching tag, trimmed; a missing or
					// empty tag throws, which the generic catch below handles.
					map.put(KEY_ID, textIdList.item(0).getNodeValue().trim());

					NodeList nameList = playerElement
							.getElementsByTagName(KEY_NAME);
					Element firstNameElement = (Element) nameList.item(0);
					NodeList textNameList = firstNameElement.getChildNodes();
					map.put(KEY_NAME, textNameList.item(0).getNodeValue()
							.trim());

					NodeList teamList = playerElement
							.getElementsByTagName(KEY_TEAM);
					Element firstTeamElement = (Element) teamList.item(0);
					NodeList textTeamList = firstTeamElement.getChildNodes();
					map.put(KEY_TEAM, textTeamList.item(0).getNodeValue()
							.trim());

					NodeList pictureList = playerElement
							.getElementsByTagName(KEY_PICTURE);
					Element firstPictureElement = (Element) pictureList.item(0);
					NodeList textPictureList = firstPictureElement
							.getChildNodes();
					map.put(KEY_PICTURE,
							textPictureList.item(0).getNodeValue().trim());

					// adding each child node to HashMap key => value(nombre
					// personaje,valor del nodo)
					playerDataCollection.add(map);
				}

			}

			// The adapter gets the same list instance, so row positions and list indexes stay
			// aligned.
			BinderData binderData = new BinderData(this, playerDataCollection);

			// setteando data binding con layout
			list = (ListView) findViewById(R.id.list);
			list.setAdapter(binderData);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				
					// Creando un nuevo intent
					Random rand = new Random();
					Intent myIntent = new Intent();
					myIntent.setClass(SelectPlayer.this, Game.class);
					
					// Pasando el recurso imagen del personaje elegido como mensaje extra.
					myIntent.putExtra("player", playerDataCollection.get(pos).get("picture"));
					
					// Generando enemigo al azar
					int p=rand.nextInt(playerDataCollection.size());
					// Redraws until the enemy index differs from the tapped one; for example, with
					// five characters and pos 2, a draw of 2 is repeated.
					while(pos==p){
						p=rand.nextInt(playerDataCollection.size());
					}
					// Only picture values travel in the extras, not ids or names.
					myIntent.putExtra("enemy", playerDataCollection.get(p).get("picture"));
					
					startActivity(myIntent);
				}
			});

		} catch (IOException e) {
			// Failures opening or reading the asset land here, before any adapter is set.
			Log.e("Error", e.getMessage());
		} catch (Exception e) {
			// Parser setup errors, malformed XML and missing tags are logged only; the list is
			// then left without an adapter or click listener.
			Log.e("Error", "Loading Exception");
		}

	}

}
