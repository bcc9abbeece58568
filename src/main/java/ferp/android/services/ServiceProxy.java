package ferp.android.services;

import android.os.RemoteException;

import ferp.core.ai.tree2.Evaluator;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.mode.Mode;
import ferp.core.mode.Moving;

/**
 * Calls the resolver service for the tasks and the table. A RemoteException or a negative status
 * from the service becomes a ServiceException; a negative status carries the service's stack
 * trace.
 */
public final class ServiceProxy {
  public static void preallocate(final IResolverService2 service) throws ServiceException {
    try {
      check(service, service.preallocate());
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  /**
   * The resolver starts from the dealt hands, the first hand and both talon cards; the tricks
   * played since are replayed with advance. The drop goes in only where the game lets the
   * resolver know it, otherwise the resolver guesses it.
   */
  public static void initialize(final IResolverService2 service, final Game game, final Settings settings) throws ServiceException {
    final Mode mode = game.mode();
    final int[] hands = new int[Game.PLAYERS];

    for (int p = 0; p < Game.PLAYERS; p++) {
      hands[p] = game.getHand(p).initial;
    }

    try {
      check(service, service.initialize(mode instanceof Moving ? ((Moving) mode).evaluator() : Evaluator.TRICKING,
          game.player.declarer, game.getFirstHandPlayer(), game.trump().ordinal(), hands,
          game.getTalonCompressed(0), game.getTalonCompressed(1), game.isOpen(), settings.isRostov(),
          game.sets, game.getResolverDrop(settings)));
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  public static void recalculateOnNextSolve(final IResolverService2 service, final int trick) throws ServiceException {
    try {
      check(service, service.recalculateOnNextSolve(trick));
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  public static void solve(final IResolverService2 service) throws ServiceException {
    try {
      check(service, service.solve());
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  public static void advance(final IResolverService2 service, final int hand, final int trick) throws ServiceException {
    try {
      check(service, service.advance(hand, trick));
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  public static byte getBestMove(final IResolverService2 service, final int depth, final int hand, final int trick, final int cards) throws ServiceException {
    try {
      return (byte) check(service, service.getBestMove(depth, hand, trick, cards));
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  public static int getBestScore(final IResolverService2 service) throws ServiceException {
    try {
      return (int) check(service, service.getBestScore());
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  public static int getSpeed(final IResolverService2 service) throws ServiceException {
    try {
      return (int) check(service, service.getSpeed());
    }
    catch (final RemoteException e) {
      throw new ServiceException(e);
    }
  }

  // Every failure code of the service is negative; cards, scores and the speed are not.
  private static long check(final IResolverService2 service, final long status) throws ServiceException, RemoteException {
    if (status < 0) {
      throw new ServiceException(service.getExceptionTrace(), status);
    }
    return status;
  }
}
