/*
 * Holds one category row: an id, a name, a file name and a count kept as a string.
 */
package com.evrevel.hindisonglyricsstatus.model;

public class Category {
    //private variables
    Integer _id;
    /**
     * Stays null until setId is called, whichever constructor is used.
     */
    String _name;
    String _fileName;
    String _count;
    // Empty constructor
    public Category(){

    }
    // constructor
    public Category(String name, String fileName, String count){
        // The id is not set here, so getId returns null until setId is called.
        this._name = name;
        this._fileName = fileName;
        this._count = count;
    }

    // getting name
    public String getName(){
        return this._name;
    }

    public Integer getId(){
        return this._id;

    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    public void setId(Integer id){
        this._id = id;

    }

    public String getFileName() {
        return this._fileName;
    }

    public void setFileName(String fileName) {
        this._fileName = fileName;
    }

    public String getCount() {
        return this._count;
    }

    /**
     * Returns the same string it stores, so a caller can set the count and use it in one
     * expression.
     */
    public String setCount(String count) {
        this._count = count;
        return count;
    }
}
