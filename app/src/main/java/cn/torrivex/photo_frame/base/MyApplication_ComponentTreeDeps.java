/*
 * Declares an empty final class that carries no members or annotations.
 */
package cn.torrivex.photo_frame.base;

public final class MyApplication_ComponentTreeDeps {
}
