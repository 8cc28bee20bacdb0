/*
 * Stand-in for libdragonball, the native game engine, which cannot be had here. Each native that
 * the app's Java code calls logs its name and arguments through android.util.Log under the tag
 * "DragonballEngine", so a run sees what reached the engine; it does nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define FN(name) JNIEXPORT void JNICALL Java_com_game_dragonball_DragonballLib_##name

static void say(JNIEnv *env, const char *fmt, ...) {
	char msg[2048];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(msg, sizeof msg, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "DragonballEngine"),
			(*env)->NewStringUTF(env, msg));
}

/* Copies a Java string into buf, "null" for a null reference. */
static const char *str(JNIEnv *env, jstring s, char *buf) {
	if (s == NULL)
		return "null";
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, 512, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}

FN(initView)(JNIEnv *env, jclass c, jobject lib, jobject am, jint w, jint h, jlong hz, jstring dir,
		jstring dlDir, jstring imei) {
	char a[512], b[512], d[512];
	say(env, "initView(%d, %d, %lld, %s, %s, %s)", w, h, (long long) hz, str(env, dir, a),
			str(env, dlDir, b), str(env, imei, d));
}

FN(step)(JNIEnv *env, jclass c) { say(env, "step()"); }
FN(appPause)(JNIEnv *env, jclass c) { say(env, "appPause()"); }
FN(appResume)(JNIEnv *env, jclass c) { say(env, "appResume()"); }
FN(appLoginFailed)(JNIEnv *env, jclass c) { say(env, "appLoginFailed()"); }
FN(resizeView)(JNIEnv *env, jclass c, jint w, jint h) { say(env, "resizeView(%d, %d)", w, h); }

FN(appRestart)(JNIEnv *env, jclass c, jstring name) {
	char a[512];
	say(env, "appRestart(%s)", str(env, name, a));
}

#define TOUCH(name) FN(name)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y, jfloat fx, jfloat fy) \
	{ say(env, #name "(%d, %.1f, %.1f, %.2f, %.2f)", id, x, y, fx, fy); }
TOUCH(appTouchDown)
TOUCH(appTouchMove)
TOUCH(appTouchUp)

FN(appLoginSucceed)(JNIEnv *env, jclass c, jstring uid, jstring token) {
	char a[512], b[512];
	say(env, "appLoginSucceed(%s, %s)", str(env, uid, a), str(env, token, b));
}

FN(appPaySucceed)(JNIEnv *env, jclass c, jint type, jstring order) {
	char a[512];
	say(env, "appPaySucceed(%d, %s)", type, str(env, order, a));
}

FN(appInputSucceed)(JNIEnv *env, jclass c, jstring text, jint len) {
	char a[512];
	say(env, "appInputSucceed(%s, %d)", str(env, text, a), len);
}
