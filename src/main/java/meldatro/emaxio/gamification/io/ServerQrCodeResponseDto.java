package meldatro.emaxio.gamification.io;

/**
 * Reply type of GamificationManager.saveQrCodeData, which sends no request; nothing reads it.
 */
public class ServerQrCodeResponseDto {
}
