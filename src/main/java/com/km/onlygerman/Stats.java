/*
 * A plain holder for one test result. The test number defaults to 1, the score defaults to 0, and
 * the date stays null until setDate is called. lvAdapter reads all three fields to fill a row.
 */
package com.km.onlygerman;

public class Stats {

    int test_Number=1;
    int score=0;
    String date;

    public Stats()
    {}

    public Stats(int num, int score)
    {
        this.test_Number=num;
        this.score=score;
    }
    public int getTest_Number() {
        return test_Number;
    }

    public int getScore() {
        return score;
    }

    public String getDate() {
        return date;
    }

    public void setTest_Number(int test_Number) {
        this.test_Number = test_Number;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
