/*
 * Carries one row as plain fields with getter and setter pairs, and nothing checks or converts a
 * value on the way in or out. fav and count are kept as text just as the caller passes them, so a
 * caller compares fav against "1" rather than a boolean.
 */
package com.evrevel.hindisonglyricsstatus.model;

import java.io.Serializable;

/**
 * Plain holder for one item of a list: a song lyric, shayari, motivational line or joke.
 * Serializable, since whole lists travel to QuoteActivity in an Intent.
 */
public class Quote implements Serializable {
    //private variables
    int _id;
    String _name;
    String _quote;
    /**
     * QuoteActivity shows the favourite button only when this is non-null, so items built without
     * a category get no toggle.
     */
    String _category;
    String _fileName;
    /**
     * QuoteActivity treats only the text "1" as a favourite, so null or any other value reads as
     * not marked.
     */
    String _fav;
    /**
     * Left null by both constructors and set only by a caller that counts rows, as the author list
     * does (for example "27").
     */
    String _count;
    // Empty constructor
    public Quote(){

    }
    // constructor
    public Quote(int id, String name, String quote, String category, String fileName, String fav){
        this._id = id;
        this._name = name;
        this._quote = quote;
        this._category = category;
        this._fileName = fileName;
        this._fav = fav;
    }

    public int getID(){
        return this._id;
    }

    public void setID(int id){
        this._id = id;
    }

    public String getName(){
        return this._name;
    }

    public void setName(String name){
        this._name = name;
    }

    public String getQuote(){
        return this._quote;
    }

    public void setQuote(String quote){
        this._quote = quote;
    }

    public String getCategory(){
        return this._category;
    }

    public void setCategory(String category){
        this._category = category;
    }

    public String getFileName() {
        return this._fileName;
    }

    public void setFileName(String fileName) {
        this._fileName = fileName;
    }

    public String getFav(){
        return this._fav;
    }

    public void setFav(String fav){
        this._fav = fav;
    }

    public String getCount() {
        return this._count;
    }

    public void setCount(String count) {
        this._count = count;
    }
}
