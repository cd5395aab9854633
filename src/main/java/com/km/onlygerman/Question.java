/*
 * Holds one quiz question: its text, up to five option strings, the number of the correct option,
 * level and categories, plus per-user state such as the chosen option and a UserData link. Each
 * member is a plain field reached through a getter or setter, except Favorite, which has neither,
 * and ud, which setUserData replaces with a new UserData.
 */
package com.km.onlygerman;

public class Question {

    // fields
    int ID;
    String Text;
    String OptionA;
    String OptionB;
    String OptionC;
    String OptionD;
    String OptionE;
    /**
     * 1 to 5 for options A to E, the numbering FragmentBasic maps onto its checkboxes.
     */
    int Correct;
    String Category;
    String SCategory;
    String level;

    int Favorite;
    int Times;
    /**
     * Same 1 to 5 numbering as Correct; it is 0 until set.
     */
    int UserSelection;
    UserData ud;

    /**
     * A hint of "0" marks a question without a hint, matching the schema's DEFAULT 0.
     */
    String Hint;
    String fotoPath;


    // Empty constructor
    public Question() {

    }

    // constructor
    public Question(int id, String qus, String oa, String ob, String oc, String od, String oe, int correct, String level, String Category, String SCategory) {
        // Hint, fotoPath, Favorite, Times, UserSelection and ud are not assigned here, so they
        // stay null or 0 until set separately.
        this.ID = id;
        this.Text = qus;
        this.OptionA = oa;
        this.OptionB = ob;
        this.OptionC = oc;
        this.OptionD = od;
        this.OptionE = oe;
        this.Correct = correct;
        this.level = level;
        this.Category = Category;
        this.SCategory = SCategory;
    }

    // getters
    public String getText() {
        return this.Text;
    }

    public String getOptionA() {
        return this.OptionA;
    }

    public String getOptionB() {
        return this.OptionB;
    }

    public String getOptionC() {
        return this.OptionC;
    }

    public String getOptionD() {
        return this.OptionD;
    }

    public String getOptionE() {
        return this.OptionE;
    }

    public int getCorrect() {
        return this.Correct;
    }

    public int getUserSelection() {
        return this.UserSelection;
    }

    public int getTimes() {
        return this.Times;
    }

    public int getID() {
        return this.ID;
    }

    public String getLevel() {
        return this.level;
    }

    public String getCategory() {
        return this.Category;
    }

    public String getSCategory() {
        return this.SCategory;
    }

    public String getHint() {
        return this.Hint;
    }

    public String getFotoPath() {
        return this.fotoPath;
    }



    // setters
    public void setText(String qus) {
        this.Text = qus;
    }

    public void setOptionA(String oa) {
        this.OptionA = oa;
    }

    public void setOptionB(String ob) {
        this.OptionB = ob;
    }

    public void setOptionC(String oc) {
        this.OptionC = oc;
    }

    public void setOptionD(String od) {
        this.OptionD = od;
    }

    public void setOptionE(String oe) {
        this.OptionE = oe;
    }

    public void setCorrect(int correct) {
        this.Correct = correct;
    }

    public void setUserSelection(int userSelect) {
        this.UserSelection = userSelect;
    }

    public void setFotoPath(String fp) {
        this.fotoPath = fp;
    }

    public void setLevel(String l) {
        this.level = l;
    }

    public void setCategory(String l) {
        this.Category = l;
    }

    public void setSCategory(String l) {
        this.SCategory = l;
    }

    public void setHint(String h) {
        this.Hint = h;
    }

    public void setID(int id) {
        this.ID = id;
    }

    /**
     * Each call discards the previous UserData and creates a fresh one; getUserData returns null
     * before the first call.
     */
    public void setUserData() {
        this.ud = new UserData();
    }

    public UserData getUserData() {
        return this.ud;
    }
}
