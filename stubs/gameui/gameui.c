/*
 * Stand-in for the game's native library libgameui (the Cocos2d-x C++ game).
 * It holds only GamerUtils.stringDecode: drops the leading 'z' of an encoded text
 * and Base64-decodes the rest (standard or URL-safe alphabet, padding optional).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int sextet(char c)
{
    if (c >= 'A' && c <= 'Z') return c - 'A';
    if (c >= 'a' && c <= 'z') return c - 'a' + 26;
    if (c >= '0' && c <= '9') return c - '0' + 52;
    if (c == '+' || c == '-') return 62;
    if (c == '/' || c == '_') return 63;
    return -1;
}

JNIEXPORT jstring JNICALL
Java_com_common_GamerUtils_stringDecode(JNIEnv *env, jclass clazz, jstring text)
{
    const char *in;
    size_t len, n = 0, i;
    unsigned int bits = 0;
    int count = 0, v;
    jbyte *out;
    jbyteArray bytes;
    jclass stringClass;
    jmethodID init;
    jstring result;

    if (text == NULL) return NULL;
    in = (*env)->GetStringUTFChars(env, text, NULL);
    len = strlen(in);
    out = malloc(len + 1);
    for (i = (len > 0 && in[0] == 'z') ? 1 : 0; i < len; i++) {
        v = sextet(in[i]);
        if (v < 0) continue; /* padding, line breaks */
        bits = (bits << 6) | (unsigned int) v;
        count += 6;
        if (count >= 8) {
            count -= 8;
            out[n++] = (jbyte) ((bits >> count) & 0xff);
        }
    }
    (*env)->ReleaseStringUTFChars(env, text, in);

    bytes = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) n, out);
    free(out);

    stringClass = (*env)->FindClass(env, "java/lang/String");
    init = (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V");
    result = (jstring) (*env)->NewObject(env, stringClass, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
    return result;
}
