/*
 * Subclasses the AndroidX FileProvider without adding any behavior of its own.
 */
package com.lorvelia.t_base_app.bugly

import androidx.core.content.FileProvider

class BuglyFileProvider : FileProvider()
