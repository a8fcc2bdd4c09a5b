/*
 * Holds one helpline entry as three public string fields.
 */
package model;

public class HelplineModel {

    public String Id, Name, PhoneNo;

}
