/*
 * Two input kinds: a default one and an email one.
 */
package com.mividex.pinbox.mpos.utils

enum class InputKind
{
	DEFAULT,
	EMAIL,
}
