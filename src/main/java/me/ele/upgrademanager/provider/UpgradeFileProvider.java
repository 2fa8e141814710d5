/*
 * An unchanged FileProvider subclass, so the upgrade module declares its own provider.
 */
package me.ele.upgrademanager.provider;

import android.support.v4.content.FileProvider;

public class UpgradeFileProvider extends FileProvider {
}
