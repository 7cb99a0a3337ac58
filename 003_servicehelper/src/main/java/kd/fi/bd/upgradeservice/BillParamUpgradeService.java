/*
 * Has no members, so it carries no state and no behaviour.
 */
package kd.fi.bd.upgradeservice;

public class BillParamUpgradeService {
}
