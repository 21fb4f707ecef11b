/* Stand-in for the secure keyboard's native library yeepaysdk behind common/safe/Native.java:
   the typed password is kept here, and Java only learns its length or hands it on whole. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX 64

static char input[MAX + 1];
static int inputLen;
static char saved[MAX + 1];
static int savedLen = -1;

#define FN(name) JNICALL Java_com_calmeto_android_common_safe_Native_##name

JNIEXPORT void FN(init)(JNIEnv *env, jclass cls) {
	memset(input, 0, sizeof input);
	inputLen = 0;
}

JNIEXPORT void FN(addInput)(JNIEnv *env, jclass cls, jstring text, jint kind) {
	const char *s;
	int i;
	if (text == NULL)
		return;
	s = (*env)->GetStringUTFChars(env, text, NULL);
	for (i = 0; s[i] && inputLen < MAX; i++)
		input[inputLen++] = s[i];
	(*env)->ReleaseStringUTFChars(env, text, s);
}

JNIEXPORT void FN(delInput)(JNIEnv *env, jclass cls) {
	if (inputLen > 0)
		input[--inputLen] = 0;
}

JNIEXPORT jstring FN(finish)(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, input);
}

JNIEXPORT jint FN(compare)(JNIEnv *env, jclass cls) {
	if (savedLen != inputLen)
		return 1;
	return memcmp(saved, input, inputLen) == 0 ? 0 : 1;
}

JNIEXPORT void FN(saveLastPwd)(JNIEnv *env, jclass cls) {
	memcpy(saved, input, sizeof saved);
	savedLen = inputLen;
}

static unsigned int randomNumber(void) {
	unsigned int r;
	FILE *f = fopen("/dev/urandom", "rb");
	if (f != NULL && fread(&r, sizeof r, 1, f) == 1) {
		fclose(f);
		return r;
	}
	if (f != NULL)
		fclose(f);
	return (unsigned int) rand() ^ (unsigned int) time(NULL);
}

/* A random order of 0 .. count-1. */
JNIEXPORT jintArray FN(getRandomNumbers)(JNIEnv *env, jclass cls, jint count) {
	jint *nums;
	jintArray result;
	int i;
	if (count < 0)
		count = 0;
	nums = malloc(sizeof(jint) * (count + 1));
	for (i = 0; i < count; i++)
		nums[i] = i;
	for (i = count - 1; i > 0; i--) {
		int j = randomNumber() % (i + 1);
		jint t = nums[i];
		nums[i] = nums[j];
		nums[j] = t;
	}
	result = (*env)->NewIntArray(env, count);
	(*env)->SetIntArrayRegion(env, result, 0, count, nums);
	free(nums);
	return result;
}

JNIEXPORT jint FN(getPasswordLength)(JNIEnv *env, jclass cls) {
	return inputLen;
}

JNIEXPORT void FN(release)(JNIEnv *env, jclass cls) {
	memset(input, 0, sizeof input);
	memset(saved, 0, sizeof saved);
	inputLen = 0;
	savedLen = -1;
}
