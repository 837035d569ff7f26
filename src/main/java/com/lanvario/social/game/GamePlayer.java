/*
 * Holds one player's id, name, score, rank and image URIs as strings, and derives a short display
 * nickname from the name.
 */
package com.lanvario.social.game;

public class GamePlayer {
	public String id;
	private String name;
	public String score;
	public String rank;
	public String iconUri;
	public String imageUri;
	
	public GamePlayer(String id, String name, String score, String rank, String iconUri, String imageUri) {
		this.id = id;
		this.name = name;
		this.score = score;
		this.rank = rank;
		this.iconUri = iconUri;
		this.imageUri = imageUri;
	}
	public String getName() {
		return name;
	}
	
	/**
	 * Returns "" for a null name, else the first space-separated word cut to nine characters when
	 * ten or longer, e.g. "Alexandrina Smith" gives "Alexandri".
	 */
	public String getNickName() {
		String nick = "";
		if (this.name == null)
			return nick;
		String[] names = name.split(" ");
		nick = names[0];
		if (nick.length() >= 10) {
			nick = nick.substring(0, 9);
		}
		return nick;
	}
}
