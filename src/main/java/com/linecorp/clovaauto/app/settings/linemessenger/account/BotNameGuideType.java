/*
 * Binds each bot name guide state to the R.string id of its message, which getMessageResId returns
 * for resolving through Android resources.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account;

import com.linecorp.clovaauto.R;

public enum BotNameGuideType {
  NORMAL(R.string.line_init_create_bot_name_guide),
  OVER_MAX(R.string.line_init_create_bot_name_guide_max_char),
  WILL_SHOW(R.string.line_init_create_bot_name_guide_will_show);

  private final int messageResId;

  BotNameGuideType(int messageResId) {
    this.messageResId = messageResId;
  }

  public final int getMessageResId() {
    return messageResId;
  }
}
