/*
 * Returns a new MediaLauncherImpl on every call; nothing is cached.
 */
package com.lorvelia.media;

/**
 * Media launcher factory.
 */
public class MediaLauncherFactory {

	public static MediaLauncher createLauncher() {
		return new MediaLauncherImpl();
	}
}
