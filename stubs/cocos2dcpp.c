/* Stand-in for the game's native library libcocos2dcpp.so (the cocos2d-x C++ core), which is not
 * part of this project. slamdunk loads it in its static block; the build compiles this file into
 * an empty shared library so that the load succeeds. It holds no code. */
