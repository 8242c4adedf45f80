/*
 * Stand-in for the project's native library logDecode (its source is not in the tree): the xlog
 * stand-in (stubs/com/tencent/mars/xlog) writes plain text, so decoding a log file is reading it.
 * Implements com.lorvelia.logdecode.LogDecodeInterface.readLogJNI(String): the file's text, or ""
 * when it cannot be read.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_lorvelia_logdecode_LogDecodeInterface_readLogJNI(JNIEnv *env, jobject thiz, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (f == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *buf = malloc(size + 1);
    size_t n = fread(buf, 1, size, f);
    fclose(f);
    buf[n] = '\0';
    jstring text = (*env)->NewStringUTF(env, buf);
    free(buf);
    return text;
}
