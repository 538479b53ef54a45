package com.dordatia.api;

/**
 * One question of the plan screen's FAQ list (not JSON) and whether its answer is folded away.
 */
public class FandQModel {

    private String question;
    private String answer;
    private boolean iscollapsed;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isIscollapsed() {
        return iscollapsed;
    }

    public void setIscollapsed(boolean iscollapsed) {
        this.iscollapsed = iscollapsed;
    }
}
