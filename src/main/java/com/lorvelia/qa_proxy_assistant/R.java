package com.lorvelia.qa_proxy_assistant;

public final class R {
  private R() {}

}
