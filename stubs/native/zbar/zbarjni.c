/*
 * Stand-in for ZBar's JNI library "zbarjni", which the ZBar Java binding (net.sourceforge.zbar, served
 * inside me.dm7.barcodescanner:zbar) loads: the served AAR carries it for Android ABIs only. This
 * host build implements the binding's native methods over Debian's libzbar, so a barcode or QR code in
 * an image decodes for real on the JVM. Written from the binding's class signatures and zbar.h.
 * Every Java wrapper owns one reference to its native object and drops it in destroy(long).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zbar.h>

static jfieldID image_peer, scanner_peer, symbol_set_peer, symbol_peer;

static void throw_by_name(JNIEnv *env, const char *cls, const char *msg)
{
    jclass c = (*env)->FindClass(env, cls);
    if (c)
        (*env)->ThrowNew(env, c, msg);
}

static zbar_image_t *image_of(JNIEnv *env, jobject obj)
{
    return (zbar_image_t *)(intptr_t)(*env)->GetLongField(env, obj, image_peer);
}

static const zbar_symbol_t *symbol_of(JNIEnv *env, jobject obj)
{
    return (const zbar_symbol_t *)(intptr_t)(*env)->GetLongField(env, obj, symbol_peer);
}

static jbyteArray to_byte_array(JNIEnv *env, const void *data, jsize len)
{
    jbyteArray arr = (*env)->NewByteArray(env, len);
    if (arr && len)
        (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *)data);
    return arr;
}

/* Builds a Java String from UTF-8 bytes through String(byte[], String), which also copes with
 * byte sequences that modified UTF-8 (NewStringUTF) rejects. */
static jstring utf8_string(JNIEnv *env, const char *data, jsize len)
{
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray bytes = to_byte_array(env, data, len);
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    if (!cls || !ctor || !bytes || !charset)
        return NULL;
    return (jstring)(*env)->NewObject(env, cls, ctor, bytes, charset);
}

static unsigned long fourcc_of(JNIEnv *env, jstring format)
{
    const char *s;
    unsigned long fourcc = 0;
    if (!format)
        return 0;
    s = (*env)->GetStringUTFChars(env, format, NULL);
    if (!s)
        return 0;
    if (strlen(s) == 4)
        fourcc = zbar_fourcc(s[0], s[1], s[2], s[3]);
    else
        throw_by_name(env, "java/lang/IllegalArgumentException", "format must be a four character code");
    (*env)->ReleaseStringUTFChars(env, format, s);
    return fourcc;
}

static jfieldID peer_field(JNIEnv *env, jclass cls)
{
    return (*env)->GetFieldID(env, cls, "peer", "J");
}

/* ---- ImageScanner ---- */

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_ImageScanner_init(JNIEnv *env, jclass cls)
{
    scanner_peer = peer_field(env, cls);
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_ImageScanner_create(JNIEnv *env, jobject obj)
{
    zbar_image_scanner_t *scanner = zbar_image_scanner_create();
    if (!scanner)
        throw_by_name(env, "java/lang/OutOfMemoryError", "zbar_image_scanner_create");
    return (jlong)(intptr_t)scanner;
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_ImageScanner_destroy(JNIEnv *env, jobject obj, jlong peer)
{
    zbar_image_scanner_destroy((zbar_image_scanner_t *)(intptr_t)peer);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_ImageScanner_setConfig(JNIEnv *env, jobject obj,
                                                                        jint symbology, jint config, jint value)
{
    zbar_image_scanner_t *scanner = (zbar_image_scanner_t *)(intptr_t)(*env)->GetLongField(env, obj, scanner_peer);
    if (zbar_image_scanner_set_config(scanner, (zbar_symbol_type_t)symbology, (zbar_config_t)config, value))
        throw_by_name(env, "java/lang/IllegalArgumentException", "unknown configuration");
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_ImageScanner_parseConfig(JNIEnv *env, jobject obj, jstring config)
{
    zbar_image_scanner_t *scanner = (zbar_image_scanner_t *)(intptr_t)(*env)->GetLongField(env, obj, scanner_peer);
    const char *s = (*env)->GetStringUTFChars(env, config, NULL);
    int failed;
    if (!s)
        return;
    failed = zbar_image_scanner_parse_config(scanner, s);
    (*env)->ReleaseStringUTFChars(env, config, s);
    if (failed)
        throw_by_name(env, "java/lang/IllegalArgumentException", "unknown configuration");
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_ImageScanner_enableCache(JNIEnv *env, jobject obj, jboolean enable)
{
    zbar_image_scanner_t *scanner = (zbar_image_scanner_t *)(intptr_t)(*env)->GetLongField(env, obj, scanner_peer);
    zbar_image_scanner_enable_cache(scanner, enable);
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_ImageScanner_getResults(JNIEnv *env, jobject obj, jlong peer)
{
    const zbar_symbol_set_t *set = zbar_image_scanner_get_results((zbar_image_scanner_t *)(intptr_t)peer);
    if (set)
        zbar_symbol_set_ref(set, 1);
    return (jlong)(intptr_t)set;
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_ImageScanner_scanImage(JNIEnv *env, jobject obj, jobject image)
{
    zbar_image_scanner_t *scanner = (zbar_image_scanner_t *)(intptr_t)(*env)->GetLongField(env, obj, scanner_peer);
    zbar_image_t *zimage;
    int n;
    if (!image) {
        throw_by_name(env, "java/lang/NullPointerException", "image");
        return 0;
    }
    zimage = image_of(env, image);
    n = zbar_scan_image(scanner, zimage);
    if (n < 0)
        throw_by_name(env, "java/lang/UnsupportedOperationException", "unsupported image format");
    return n;
}

/* ---- Image ---- */

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_init(JNIEnv *env, jclass cls)
{
    image_peer = peer_field(env, cls);
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_Image_create(JNIEnv *env, jobject obj)
{
    zbar_image_t *image = zbar_image_create();
    if (!image)
        throw_by_name(env, "java/lang/OutOfMemoryError", "zbar_image_create");
    return (jlong)(intptr_t)image;
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_destroy(JNIEnv *env, jobject obj, jlong peer)
{
    zbar_image_destroy((zbar_image_t *)(intptr_t)peer);
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_Image_convert(JNIEnv *env, jobject obj, jlong peer, jstring format)
{
    unsigned long fourcc = fourcc_of(env, format);
    if ((*env)->ExceptionCheck(env))
        return 0;
    return (jlong)(intptr_t)zbar_image_convert((zbar_image_t *)(intptr_t)peer, fourcc);
}

JNIEXPORT jstring JNICALL Java_net_sourceforge_zbar_Image_getFormat(JNIEnv *env, jobject obj)
{
    unsigned long fourcc = zbar_image_get_format(image_of(env, obj));
    char s[5];
    if (!fourcc)
        return NULL;
    s[0] = (char)(fourcc & 0xff);
    s[1] = (char)((fourcc >> 8) & 0xff);
    s[2] = (char)((fourcc >> 16) & 0xff);
    s[3] = (char)((fourcc >> 24) & 0xff);
    s[4] = 0;
    return (*env)->NewStringUTF(env, s);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setFormat(JNIEnv *env, jobject obj, jstring format)
{
    unsigned long fourcc = fourcc_of(env, format);
    if (!(*env)->ExceptionCheck(env))
        zbar_image_set_format(image_of(env, obj), fourcc);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Image_getSequence(JNIEnv *env, jobject obj)
{
    return zbar_image_get_sequence(image_of(env, obj));
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setSequence(JNIEnv *env, jobject obj, jint seq)
{
    zbar_image_set_sequence(image_of(env, obj), seq);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Image_getWidth(JNIEnv *env, jobject obj)
{
    return zbar_image_get_width(image_of(env, obj));
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Image_getHeight(JNIEnv *env, jobject obj)
{
    return zbar_image_get_height(image_of(env, obj));
}

static jintArray int_pair_or_quad(JNIEnv *env, const jint *values, jsize n)
{
    jintArray arr = (*env)->NewIntArray(env, n);
    if (arr)
        (*env)->SetIntArrayRegion(env, arr, 0, n, values);
    return arr;
}

JNIEXPORT jintArray JNICALL Java_net_sourceforge_zbar_Image_getSize(JNIEnv *env, jobject obj)
{
    zbar_image_t *image = image_of(env, obj);
    jint size[2];
    size[0] = zbar_image_get_width(image);
    size[1] = zbar_image_get_height(image);
    return int_pair_or_quad(env, size, 2);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setSize__II(JNIEnv *env, jobject obj, jint width, jint height)
{
    if (width < 0 || height < 0) {
        throw_by_name(env, "java/lang/IllegalArgumentException", "negative size");
        return;
    }
    zbar_image_set_size(image_of(env, obj), width, height);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setSize___3I(JNIEnv *env, jobject obj, jintArray size)
{
    jint v[2];
    if (!size || (*env)->GetArrayLength(env, size) != 2) {
        throw_by_name(env, "java/lang/IllegalArgumentException", "size must be an array of two ints");
        return;
    }
    (*env)->GetIntArrayRegion(env, size, 0, 2, v);
    Java_net_sourceforge_zbar_Image_setSize__II(env, obj, v[0], v[1]);
}

JNIEXPORT jintArray JNICALL Java_net_sourceforge_zbar_Image_getCrop(JNIEnv *env, jobject obj)
{
    unsigned x, y, w, h;
    jint crop[4];
    zbar_image_get_crop(image_of(env, obj), &x, &y, &w, &h);
    crop[0] = x;
    crop[1] = y;
    crop[2] = w;
    crop[3] = h;
    return int_pair_or_quad(env, crop, 4);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setCrop__IIII(JNIEnv *env, jobject obj,
                                                                      jint x, jint y, jint width, jint height)
{
    /* A crop reaching outside the image is clipped to it, as zbar does. */
    if (x < 0) { width += x; x = 0; }
    if (y < 0) { height += y; y = 0; }
    if (width < 0) width = 0;
    if (height < 0) height = 0;
    zbar_image_set_crop(image_of(env, obj), x, y, width, height);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setCrop___3I(JNIEnv *env, jobject obj, jintArray crop)
{
    jint v[4];
    if (!crop || (*env)->GetArrayLength(env, crop) != 4) {
        throw_by_name(env, "java/lang/IllegalArgumentException", "crop must be an array of four ints");
        return;
    }
    (*env)->GetIntArrayRegion(env, crop, 0, 4, v);
    Java_net_sourceforge_zbar_Image_setCrop__IIII(env, obj, v[0], v[1], v[2], v[3]);
}

JNIEXPORT jbyteArray JNICALL Java_net_sourceforge_zbar_Image_getData(JNIEnv *env, jobject obj)
{
    zbar_image_t *image = image_of(env, obj);
    const void *data = zbar_image_get_data(image);
    if (!data)
        return NULL;
    return to_byte_array(env, data, (jsize)zbar_image_get_data_length(image));
}

/* The pixels are copied into memory that the image owns and frees. */
static void set_image_data(JNIEnv *env, jobject obj, jarray arr, size_t elem_size, int is_int)
{
    zbar_image_t *image = image_of(env, obj);
    jsize n;
    size_t len;
    void *copy;
    if (!arr) {
        zbar_image_set_data(image, NULL, 0, NULL);
        return;
    }
    n = (*env)->GetArrayLength(env, arr);
    len = (size_t)n * elem_size;
    copy = malloc(len ? len : 1);
    if (!copy) {
        throw_by_name(env, "java/lang/OutOfMemoryError", "image data");
        return;
    }
    if (is_int)
        (*env)->GetIntArrayRegion(env, (jintArray)arr, 0, n, (jint *)copy);
    else
        (*env)->GetByteArrayRegion(env, (jbyteArray)arr, 0, n, (jbyte *)copy);
    zbar_image_set_data(image, copy, len, zbar_image_free_data);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setData___3B(JNIEnv *env, jobject obj, jbyteArray data)
{
    set_image_data(env, obj, data, 1, 0);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Image_setData___3I(JNIEnv *env, jobject obj, jintArray data)
{
    set_image_data(env, obj, data, sizeof(jint), 1);
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_Image_getSymbols(JNIEnv *env, jobject obj, jlong peer)
{
    const zbar_symbol_set_t *set = zbar_image_get_symbols((zbar_image_t *)(intptr_t)peer);
    if (set)
        zbar_symbol_set_ref(set, 1);
    return (jlong)(intptr_t)set;
}

/* ---- SymbolSet ---- */

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_SymbolSet_init(JNIEnv *env, jclass cls)
{
    symbol_set_peer = peer_field(env, cls);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_SymbolSet_destroy(JNIEnv *env, jobject obj, jlong peer)
{
    zbar_symbol_set_ref((const zbar_symbol_set_t *)(intptr_t)peer, -1);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_SymbolSet_size(JNIEnv *env, jobject obj)
{
    const zbar_symbol_set_t *set =
        (const zbar_symbol_set_t *)(intptr_t)(*env)->GetLongField(env, obj, symbol_set_peer);
    return set ? zbar_symbol_set_get_size(set) : 0;
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_SymbolSet_firstSymbol(JNIEnv *env, jobject obj, jlong peer)
{
    const zbar_symbol_t *sym;
    if (!peer)
        return 0;
    sym = zbar_symbol_set_first_symbol((const zbar_symbol_set_t *)(intptr_t)peer);
    if (sym)
        zbar_symbol_ref(sym, 1);
    return (jlong)(intptr_t)sym;
}

/* ---- Symbol ---- */

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Symbol_init(JNIEnv *env, jclass cls)
{
    symbol_peer = peer_field(env, cls);
}

JNIEXPORT void JNICALL Java_net_sourceforge_zbar_Symbol_destroy(JNIEnv *env, jobject obj, jlong peer)
{
    zbar_symbol_ref((const zbar_symbol_t *)(intptr_t)peer, -1);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getType(JNIEnv *env, jobject obj, jlong peer)
{
    return zbar_symbol_get_type((const zbar_symbol_t *)(intptr_t)peer);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getConfigMask(JNIEnv *env, jobject obj)
{
    return zbar_symbol_get_configs(symbol_of(env, obj));
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getModifierMask(JNIEnv *env, jobject obj)
{
    return zbar_symbol_get_modifiers(symbol_of(env, obj));
}

JNIEXPORT jstring JNICALL Java_net_sourceforge_zbar_Symbol_getData(JNIEnv *env, jobject obj)
{
    const zbar_symbol_t *sym = symbol_of(env, obj);
    return utf8_string(env, zbar_symbol_get_data(sym), (jsize)zbar_symbol_get_data_length(sym));
}

JNIEXPORT jbyteArray JNICALL Java_net_sourceforge_zbar_Symbol_getDataBytes(JNIEnv *env, jobject obj)
{
    const zbar_symbol_t *sym = symbol_of(env, obj);
    return to_byte_array(env, zbar_symbol_get_data(sym), (jsize)zbar_symbol_get_data_length(sym));
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getQuality(JNIEnv *env, jobject obj)
{
    return zbar_symbol_get_quality(symbol_of(env, obj));
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getCount(JNIEnv *env, jobject obj)
{
    return zbar_symbol_get_count(symbol_of(env, obj));
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getLocationSize(JNIEnv *env, jobject obj, jlong peer)
{
    return zbar_symbol_get_loc_size((const zbar_symbol_t *)(intptr_t)peer);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getLocationX(JNIEnv *env, jobject obj, jlong peer, jint idx)
{
    return zbar_symbol_get_loc_x((const zbar_symbol_t *)(intptr_t)peer, idx);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getLocationY(JNIEnv *env, jobject obj, jlong peer, jint idx)
{
    return zbar_symbol_get_loc_y((const zbar_symbol_t *)(intptr_t)peer, idx);
}

JNIEXPORT jint JNICALL Java_net_sourceforge_zbar_Symbol_getOrientation(JNIEnv *env, jobject obj)
{
    return zbar_symbol_get_orientation(symbol_of(env, obj));
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_Symbol_getComponents(JNIEnv *env, jobject obj, jlong peer)
{
    const zbar_symbol_set_t *set = zbar_symbol_get_components((const zbar_symbol_t *)(intptr_t)peer);
    if (set)
        zbar_symbol_set_ref(set, 1);
    return (jlong)(intptr_t)set;
}

JNIEXPORT jlong JNICALL Java_net_sourceforge_zbar_Symbol_next(JNIEnv *env, jobject obj)
{
    const zbar_symbol_t *next = zbar_symbol_next(symbol_of(env, obj));
    if (next)
        zbar_symbol_ref(next, 1);
    return (jlong)(intptr_t)next;
}
