/*
 * Declares no fields or methods beyond the implicit constructor.
 */
package kd.fi.bd.upgradeservice;

public class AccountRelevantInitService {
}
