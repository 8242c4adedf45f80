/*
 * Empty marker interface with no members or behavior.
 */
package com.lorvelia.t_base_app.channel

interface Base {
}
