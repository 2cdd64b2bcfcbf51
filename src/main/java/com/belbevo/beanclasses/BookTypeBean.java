/*
 * Pairs a book type label with its string id, both stored unchecked and null until set.
 */
package com.belbevo.beanclasses;

public class BookTypeBean {

    private String bookType;
    private String id;

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
