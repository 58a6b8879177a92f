/*
 * Immutable record of one help entry. QueryTextHandler matches the typed text against its question
 * and answer.
 */
package model;

/**
 * One question and its answer on the help screen.
 */
public final class HelpItem {
    public final String question;
    /**
     * True for items 21 to 24 as ScreenTask builds them; nothing reads it.
     */
    public final boolean flag;
    public final String answer;

    public HelpItem(String question, boolean flag, String answer) {
        this.question = question;
        this.flag = flag;
        this.answer = answer;
    }
}
