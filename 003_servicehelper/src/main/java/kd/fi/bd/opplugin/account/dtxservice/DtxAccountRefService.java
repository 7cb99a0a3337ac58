/*
 * Declares no members; only its implicit no-argument constructor exists.
 */
package kd.fi.bd.opplugin.account.dtxservice;

public class DtxAccountRefService {
}
