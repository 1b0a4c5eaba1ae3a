package com.media.mirrorscreen;

/**
 * Plain settings holder. Every field is public and each setter stores its argument as given, with
 * no check, copy or notification, so writing a field directly has the same effect as calling its
 * setter.
 */
public class SettingsHolder {
    /**
     * The flags are boxed Boolean and start as null, not false. Unboxing an unset flag in an if or
     * into a boolean throws NullPointerException, so read it with a null check or
     * Boolean.TRUE.equals(flag).
     */
    public Boolean flagA;
    public Boolean flagB;
    public Boolean flagC;
    public Boolean flagD;
    public Boolean flagS;
    public Boolean flagQ;
    public Boolean flagP;
    public Boolean flagU;
    public Boolean flagR;
    public Boolean flagJ;
    public Boolean flagLowerA;
    /**
     * Text fields also start as null. Their setters keep null and empty strings unchanged, so
     * readers must handle both.
     */
    public String textE;
    public String textF;
    public String textG;
    public String textH;
    public String textI;

    public String textLowerB;
    public String textLowerC;
    public String textLowerD;
    public String textLowerE;
    public String textLowerF;
    public String textLowerG;
    public String textLowerH;
    public String textLowerI;
    public String textLowerJ;
    public String textLowerK;
    public String textK;
    public String textLowerL;
    public String textLowerM;
    public String textLowerN;
    public String textLowerO;

    /**
     * Nothing here is synchronized or volatile, so a write made on one thread is only guaranteed
     * visible to another through outside synchronization.
     */
    public String textLowerV;
    public String textLowerW;
    public String textLowerX;
    public String textLowerY;
    public String textLowerZ;
    public String textLowerT;

    /**
     * Passing null stores null, which returns the flag to unset rather than false.
     */
    public void setFlagA(Boolean flag) {
        flagA = flag;
    }

    public void setFlagB(Boolean flag) {
        flagB = flag;
    }

    public void setFlagC(Boolean flag) {
        flagC = flag;
    }

    public void setFlagD(Boolean flag) {
        flagD = flag;
    }

    public void setFlagS(Boolean value) {
        flagS = value;
    }

    public void setFlagQ(Boolean value) {
        flagQ = value;
    }

    public void setFlagP(Boolean value) {
        flagP = value;
    }

    public void setFlagJ(Boolean value) {
        flagJ = value;
    }

    public void setFlagU(Boolean value) {
        flagU = value;
    }

    public void setFlagR(Boolean value) {
        flagR = value;
    }

    public void setFlagLowerA(Boolean value) {
        flagLowerA = value;
    }

    //region Set Text Methods

    public void setTextF(String text) {
        textF = text;
    }

    public void setTextG(String text) {
        textG = text;
    }

    public void setTextE(String text) {
        textE = text;
    }

    public void setTextI(String text) {
        textI = text;
    }

    public void setTextH(String text) {
        textH = text;
    }

    public void setTextK(String value) {
        textK = value;
    }

    public void setTextLowerX(String value) {
        textLowerX = value;
    }

    public void setTextLowerY(String value) {
        textLowerY = value;
    }

    public void setTextLowerZ(String value) {
        textLowerZ = value;
    }

    public void setTextLowerB(String value) {
        textLowerB = value;
    }

    public void setTextLowerC(String value) {
        textLowerC = value;
    }

    public void setTextLowerD(String value) {
        textLowerD = value;
    }

    public void setTextLowerE(String value) {
        textLowerE = value;
    }

    public void setTextLowerF(String value) {
        textLowerF = value;
    }

    public void setTextLowerG(String value) {
        textLowerG = value;
    }

    public void setTextLowerH(String value) {
        textLowerH = value;
    }

    public void setTextLowerI(String value) {
        textLowerI = value;
    }

    public void setTextLowerJ(String value) {
        textLowerJ = value;
    }

    public void setTextLowerK(String value) {
        textLowerK = value;
    }

    public void setTextLowerL(String value) {
        textLowerL = value;
    }

    public void setTextLowerM(String value) {
        textLowerM = value;
    }

    public void setTextLowerN(String value) {
        textLowerN = value;
    }

    public void setTextLowerO(String value) {
        textLowerO = value;
    }

    public void setTextLowerW(String value) {
        textLowerW = value;
    }

    public void setTextLowerV(String value) {
        textLowerV = value;
    }

    public void setTextLowerT(String value) {
        textLowerT = value;
    }

    //endregion

    //region Observers

    public void observeX(String value) {

    }

    public void observeB(String value) {

    }

    public void observeD(String value) {

    }
    public void observeZ(String value) {

    }

    //endregion
}
