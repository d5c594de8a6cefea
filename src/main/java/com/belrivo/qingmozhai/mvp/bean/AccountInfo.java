package com.belrivo.qingmozhai.mvp.bean;

import java.util.List;

/**
 * Coin balance and coupon summaries of the user (drawer).
 */
public class AccountInfo {
    private String balance;
    private List<TicketSummaryInf> tickets;

    public String getBalance() {
        return balance;
    }

    public List<TicketSummaryInf> getTickets() {
        return tickets;
    }
}
