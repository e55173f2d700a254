/*
 * Subclasses FileProvider unchanged, adding no members or overrides of its own.
 */
package com.di.ebattlemania.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
