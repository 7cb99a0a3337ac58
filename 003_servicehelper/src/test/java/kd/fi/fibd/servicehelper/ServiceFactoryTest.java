/*
 * Checks ServiceFactory lookups by short name: AccountingsysInit gives an
 * AccountingsysInitService, repeated calls give the same object, and an unknown name throws a
 * RuntimeException whose message is the name plus fixed text.
 */
package kd.fi.fibd.servicehelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import kd.fi.bd.upgradeservice.AccountingsysInitService;

class ServiceFactoryTest {

    @Test
    void returnsOneInstancePerNameAndRejectsUnknownNames() {
        Object service = ServiceFactory.getService("AccountingsysInit");
        assertEquals(AccountingsysInitService.class, service.getClass());
        assertSame(service, ServiceFactory.getService("AccountingsysInit"));
        RuntimeException e = assertThrows(RuntimeException.class, () -> ServiceFactory.getService("Nope"));
        assertEquals("Nope对应的服务实现未找到", e.getMessage());
    }
}
