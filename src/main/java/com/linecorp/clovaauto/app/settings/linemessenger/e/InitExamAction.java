/*
 * Three actions, send, read and stop, each paired with a string resource id for its label.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.e;

import com.linecorp.clovaauto.R;

public enum InitExamAction {

    SEND(R.string.line_init_exam_send),
    READ(R.string.line_init_exam_read),
    STOP(R.string.line_init_exam_stop);

    /**
     * This is a resource id, so resolve it through Android resources before display.
     */
    private final int labelRes;

    InitExamAction(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
