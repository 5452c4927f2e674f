package model;

/**
 * Simple class to hold four related strings.
 */
public class StringGroup {

    /**
     * All four fields are public, mutable, and null until assigned.
     */
    public String first;

    public  String second;

    public String third;

    public String fourth;
}
