package com.example.flutter_im

import io.rong.imlib.model.MessageContent

/**
 * The custom Rong message type that the Flutter side sends and receives; registered by
 * FlutterImPlugin before any message of this type is decoded.
 */
class TQualityInfoMsg : MessageContent()
