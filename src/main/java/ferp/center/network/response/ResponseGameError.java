/*
 * Empty response type for the game error request, with no fields at all.
 */
package ferp.center.network.response;

@SuppressWarnings("unused")
public class ResponseGameError
{
} // ResponseGameError
