/*
 * A plain holder keyed by an int id, with maturity and favorite values that default to 0. The
 * no-argument constructor also leaves id at 0, and the setters store values without any checks.
 */
package com.km.onlygerman;

public class UserData {
    int id;
    int maturity=0;
    int favorite=0;


    public UserData(){

    }
    public UserData(int id,int maturity,int favorite){
        this.id=id;
        this.maturity=maturity;
        this.favorite=favorite;
    }

    public int getID(){
        return this.id;
    }

    public int getMaturity()
    {
        return this.maturity;
    }

    public int getFavorite(){
        return this.favorite;
    }

    public void setID(int id)
    {
        this.id=id;

    }
    public void setMaturity(int maturity)
    {
this.maturity=maturity;
    }
    public void setFavorite(int favorite)
    {
this.favorite=favorite;
    }
}
