/*
 * Stand-in for the "iconv" library that the ZBar decoders load by name (System.loadLibrary("iconv")).
 * On glibc hosts iconv is part of the C library, which libzbar already uses, so this library is empty.
 */
