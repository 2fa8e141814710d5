package me.ele.mars.model;

/**
 * data is the number of tickets with news the user has not seen.
 */
public class UnReadTicketModel extends BaseModel {
    private int data;

}
