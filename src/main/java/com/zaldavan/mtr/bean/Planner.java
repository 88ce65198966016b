/*
 * Carries one journey plan between two station ids: travel time, five fares, and interchange and
 * route texts. PlannerDao reads the public fields directly and stores each one in the matching
 * column of the planner table, where the start and stop pair forms the primary key.
 */
package com.zaldavan.mtr.bean;

public final class Planner {

    public int startId;

    public int stopId;

    public int totalTime;

    public double adultOctopus;

    public double adultTicket;

    public double childOctopus;

    public double childTicket;

    public double studentFare;

    public String interchange;

    public String route;

    @Override
    public final String toString() {
        // Labels each field with a short tag, so startId 3 and stopId 7 print as aID=3, oID=7.
        return "Planner ["
                + "aID=" + this.startId
                + ", oID=" + this.stopId
                + ", ttm=" + this.totalTime
                + ", ao=" + this.adultOctopus
                + ", at=" + this.adultTicket
                + ", co=" + this.childOctopus
                + ", ct=" + this.childTicket
                + ", std=" + this.studentFare
                + ", ex=" + this.interchange
                + ", rt=" + this.route + "]";
    }

    public Planner() {
    }

    public Planner(int startId, int stopId, int totalTime, double adultOctopus,
            double adultTicket, double childOctopus, double childTicket,
            double studentFare, String interchange, String route) {
        this.startId = startId;
        this.stopId = stopId;
        this.totalTime = totalTime;
        this.adultOctopus = adultOctopus;
        this.adultTicket = adultTicket;
        this.childOctopus = childOctopus;
        this.childTicket = childTicket;
        this.studentFare = studentFare;
        this.interchange = interchange;
        this.route = route;
    }
}
