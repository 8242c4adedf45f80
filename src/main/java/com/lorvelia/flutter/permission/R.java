package com.lorvelia.flutter.permission;

public final class R {
  private R() {}
}
