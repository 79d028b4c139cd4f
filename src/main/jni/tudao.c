/*
 * libTudao: runs the Lua that the block page generates, for TudaoBlocklyLuaHandler.
 *
 * Each Tudao_* Lua function calls the handler's static Java callback of the same job, with the handler's
 * WeakReference as its first argument. nativeRunScript runs a script to its end on the calling thread, then calls
 * tdbOnBlocklyDone; nativeStopRun makes a running script stop at its next instruction.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include <lua.h>
#include <lauxlib.h>
#include <lualib.h>

typedef struct {
    jobject ref;           /* global reference to the handler's WeakReference */
    JNIEnv *env;           /* the thread running the script */
    volatile int stop;
} TudaoContext;

/* A Lua function and the Java callback it calls: the parameters after the reference, and the result. */
typedef struct {
    const char *lua;
    const char *java;
    const char *signature;
    jmethodID method;
} TudaoApi;

static TudaoApi apis[] = {
    {"Tudao_motorAction", "tbdMotorset", "(Ljava/lang/Object;Ljava/lang/String;JLjava/lang/String;)V"},
    {"Tudao_lightset", "tbdLightset", "(Ljava/lang/Object;Ljava/lang/String;JJ)V"},
    {"Tudao_sleep", "tbdSleep", "(Ljava/lang/Object;I)V"},
    {"Tudao_gyro", "tbdGyro", "(Ljava/lang/Object;Ljava/lang/String;)I"},
    {"Tudao_ultrasound", "tdbUltrasound", "(Ljava/lang/Object;)I"},
    {"Tudao_sqrt", "tdbSqrt", "(Ljava/lang/Object;I)I"},
    {"Tudao_run", "tdbRun", "(Ljava/lang/Object;Z)V"},
    {"Tudao_toast", "tdbToast", "(Ljava/lang/Object;Ljava/lang/String;)V"},
    {"Tudao_programMotorAction", "programMotorAction", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;II)V"},
    {"Tudao_playSound", "playSound", "(Ljava/lang/Object;Ljava/lang/String;)V"},
    {"Tudao_recording", "recording", "(Ljava/lang/Object;Ljava/lang/String;)V"},
    {"Tudao_bgmStart", "bgmStart", "(Ljava/lang/Object;Ljava/lang/String;)V"},
    {"Tudao_bgmEnd", "bgmEnd", "(Ljava/lang/Object;)V"},
    {"Tudao_getMicValue", "getMicValue", "(Ljava/lang/Object;)I"},
    {"Tudao_led", "led", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)V"},
    {"Tudao_tracking", "tracking", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Z"},
    {"Tudao_motorStop", "motorStop", "(Ljava/lang/Object;)V"},
    {"Tudao_motorActionWithTime", "motorActionWithTime", "(Ljava/lang/Object;Ljava/lang/String;IILjava/lang/String;)V"},
};

#define API_COUNT (sizeof(apis) / sizeof(apis[0]))
#define MAX_ARGS 6

static jclass handlerClass;
static jfieldID contextField;
static jmethodID doneMethod;

static TudaoContext *getContext(JNIEnv *env, jobject thiz) {
    return (TudaoContext *) (intptr_t) (*env)->GetLongField(env, thiz, contextField);
}

/* Lua -> Java: converts the Lua arguments by the callback's signature, calls it and returns its result. */
static int callApi(lua_State *L) {
    TudaoContext *context = (TudaoContext *) lua_touserdata(L, lua_upvalueindex(1));
    const TudaoApi *api = &apis[lua_tointeger(L, lua_upvalueindex(2))];
    JNIEnv *env = context->env;
    jvalue args[MAX_ARGS];
    jobject locals[MAX_ARGS];
    int count = 0;
    const char *p = api->signature + strlen("(Ljava/lang/Object;");
    args[count].l = context->ref;
    locals[count++] = NULL;
    for (; *p != ')'; p++) {
        int index = count;
        locals[count] = NULL;
        switch (*p) {
            case 'L':
                locals[count] = (*env)->NewStringUTF(env, luaL_checkstring(L, index));
                args[count].l = locals[count];
                p = strchr(p, ';');
                break;
            case 'J':
                args[count].j = (jlong) luaL_checknumber(L, index);
                break;
            case 'I':
                args[count].i = (jint) luaL_checknumber(L, index);
                break;
            case 'Z':
                args[count].z = (jboolean) lua_toboolean(L, index);
                break;
        }
        count++;
    }
    int results = 1;
    switch (p[1]) {
        case 'I':
            lua_pushinteger(L, (*env)->CallStaticIntMethodA(env, handlerClass, api->method, args));
            break;
        case 'Z':
            lua_pushboolean(L, (*env)->CallStaticBooleanMethodA(env, handlerClass, api->method, args));
            break;
        default:
            (*env)->CallStaticVoidMethodA(env, handlerClass, api->method, args);
            results = 0;
    }
    for (int i = 0; i < count; i++) {
        if (locals[i] != NULL) {
            (*env)->DeleteLocalRef(env, locals[i]);
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return luaL_error(L, "%s failed", api->lua);
    }
    return results;
}

static void stopHook(lua_State *L, lua_Debug *ar) {
    TudaoContext *context;
    (void) ar;
    lua_getfield(L, LUA_REGISTRYINDEX, "Tudao_context");
    context = (TudaoContext *) lua_touserdata(L, -1);
    lua_pop(L, 1);
    if (context->stop) {
        luaL_error(L, "stopped");
    }
}

JNIEXPORT void JNICALL Java_com_robot_td_block_TudaoBlocklyLuaHandler_nativeSetup(JNIEnv *env, jclass clazz) {
    handlerClass = (jclass) (*env)->NewGlobalRef(env, clazz);
    contextField = (*env)->GetFieldID(env, clazz, "mNativeContext", "J");
    doneMethod = (*env)->GetStaticMethodID(env, clazz, "tdbOnBlocklyDone", "(Ljava/lang/Object;I)V");
    for (size_t i = 0; i < API_COUNT; i++) {
        apis[i].method = (*env)->GetStaticMethodID(env, clazz, apis[i].java, apis[i].signature);
    }
}

JNIEXPORT void JNICALL Java_com_robot_td_block_TudaoBlocklyLuaHandler_init(JNIEnv *env, jobject thiz, jobject ref,
                                                                           jclass klass) {
    TudaoContext *context = (TudaoContext *) calloc(1, sizeof(TudaoContext));
    (void) klass;
    context->ref = (*env)->NewGlobalRef(env, ref);
    (*env)->SetLongField(env, thiz, contextField, (jlong) (intptr_t) context);
}

JNIEXPORT void JNICALL Java_com_robot_td_block_TudaoBlocklyLuaHandler_uninit(JNIEnv *env, jobject thiz) {
    TudaoContext *context = getContext(env, thiz);
    if (context != NULL) {
        (*env)->DeleteGlobalRef(env, context->ref);
        free(context);
        (*env)->SetLongField(env, thiz, contextField, 0);
    }
}

JNIEXPORT jint JNICALL Java_com_robot_td_block_TudaoBlocklyLuaHandler_nativeRunScript(JNIEnv *env, jobject thiz,
                                                                                      jstring content) {
    TudaoContext *context = getContext(env, thiz);
    const char *script = (*env)->GetStringUTFChars(env, content, NULL);
    lua_State *L = luaL_newstate();
    int status;
    context->env = env;
    context->stop = 0;
    luaL_openlibs(L);
    lua_pushlightuserdata(L, context);
    lua_setfield(L, LUA_REGISTRYINDEX, "Tudao_context");
    for (size_t i = 0; i < API_COUNT; i++) {
        lua_pushlightuserdata(L, context);
        lua_pushinteger(L, (lua_Integer) i);
        lua_pushcclosure(L, callApi, 2);
        lua_setglobal(L, apis[i].lua);
    }
    lua_sethook(L, stopHook, LUA_MASKCOUNT, 1);
    status = luaL_loadstring(L, script);
    if (status == LUA_OK) {
        status = lua_pcall(L, 0, 0, 0);
    }
    lua_close(L);
    (*env)->ReleaseStringUTFChars(env, content, script);
    (*env)->CallStaticVoidMethod(env, handlerClass, doneMethod, context->ref, (jint) status);
    return status;
}

JNIEXPORT jint JNICALL Java_com_robot_td_block_TudaoBlocklyLuaHandler_nativeStopRun(JNIEnv *env, jobject thiz) {
    TudaoContext *context = getContext(env, thiz);
    context->stop = 1;
    return 0;
}
