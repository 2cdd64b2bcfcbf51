/*
 * Mutable record of one library loan as four strings: the book name and the issue, due and return
 * dates. The dates are stored as given text, so nothing checks their order, and any field not set
 * reads as null.
 */
package com.belbevo.beanclassesteacher;

public class LibraryBean {

    private String bookname;
    private String dueDate;
    private String issueDate;
    private String returnDate;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
