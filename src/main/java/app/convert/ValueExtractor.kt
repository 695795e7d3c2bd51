/*
 * Function value that maps a Terminal to its externalId string.
 */
package app.convert

import app.model.Terminal

val ValueExtractor = fun(entry: Terminal): String = entry.externalId
