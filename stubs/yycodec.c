/* Stand-in for libyycodec, the voice codec library, which cannot be had here: an empty library
 * that DragonballLib loads; the app's Java code calls none of its functions. */
