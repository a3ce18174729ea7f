/*
 * Stand-in for the app's native library libnllvm1624117532.so, which the splash loads with
 * System.loadLibrary("nllvm1624117532"). The app calls no native method of it, so this library
 * is empty: it only lets the load succeed. The build compiles it into target/native/.
 */
