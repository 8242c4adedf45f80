/*
 * Stand-in for the native libraries that the code loads but never calls into directly:
 * msaoaidsec (MSA OAID SDK), marsxlog and c++_shared (Tencent Mars xlog). Their Java sides are
 * stand-ins too (stubs/com/bun/miitmdid, stubs/com/tencent/mars/xlog), so the libraries are empty;
 * build/native.sh builds this file once under each name, so that System.loadLibrary finds them.
 */
