/*
 * Declares no methods, so it defines no endpoints.
 */
package obteza.orionro.util;

public interface MultiPartApiService {
}
