/*
 * Declares an empty class with no members or behavior.
 */
package com.lorvelia.t_base_app.channel

class ChannelManager {
}
