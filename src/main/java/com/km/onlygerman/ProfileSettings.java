/*
 * Holds one integer level, which is 0 after the empty constructor, and exposes it through
 * getProfLevel and setProfLevel.
 */
package com.km.onlygerman;

public class ProfileSettings {

    int level = 0;

    public ProfileSettings() {
    }
    public ProfileSettings(int level) {
        this.level = level;
    }

    public int getProfLevel() {
        return level;
    }

    public void setProfLevel(int id) {
        level = id;
    }

}
