/*
 * Finds the point a given fraction of the way between two coordinates, using one of three
 * interchangeable strategies behind a single method: great-circle interpolation, straight-line
 * interpolation that crosses ±180° longitude the short way, and plain straight-line interpolation.
 * None of the implementations keeps state, and none clamps the fraction, so values outside 0..1
 * extrapolate.
 */
package obteza.orionro.util;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng from, LatLng to);

    class Spherical implements LatLngInterpolator {
        public Spherical() {
        }

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = Math.toRadians(from.latitude);
            double fromLng = Math.toRadians(from.longitude);
            double toLat = Math.toRadians(to.latitude);
            double toLng = Math.toRadians(to.longitude);
            double cosFromLat = Math.cos(fromLat);
            double cosToLat = Math.cos(toLat);
            double angle = this.computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = Math.sin(angle);
            // Near-identical points, and also antipodal points where the angle is π, make sinAngle
            // almost zero; the weights below divide by it, so from is returned instead.
            if (sinAngle < 1.0E-6) {
                return from;
            } else {
                double a = (double) fraction;
                // These are the slerp weights: at fraction 0, fa is 1 and fb is 0; at fraction 1
                // it is the reverse.
                double fa = Math.sin((double) (1.0F - fraction) * angle) / sinAngle;
                double fb = Math.sin(a * angle) / sinAngle;
                double x = cosFromLat * fa * Math.cos(fromLng) + cosToLat * fb * Math.cos(toLng);
                double y = cosFromLat * fa * Math.sin(fromLng) + cosToLat * fb * Math.sin(toLng);
                double z = fa * Math.sin(fromLat) + fb * Math.sin(toLat);
                // The weighted sum is a 3-D vector on the unit sphere, and it is turned back into
                // latitude and longitude here.
                double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
                double lng = Math.atan2(y, x);
                return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
            }
        }

        /**
         * Haversine formula that returns the central angle in radians between the two points.
         */
        private double computeAngleBetween(double radLat1, double radLon1, double radLat2, double radLon2) {
            double dx = Math.sin((radLat1 - radLat2) / 2.0D);
            double dy = Math.sin((radLon1 - radLon2) / 2.0D);
            return 2.0D * Math.asin(Math.sqrt(Math.pow(dx, 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(dy, 2.0D)));
        }
    }

    class LinearFixed implements LatLngInterpolator {
        public LinearFixed() {
        }

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double lat = (to.latitude - from.latitude) * (double) fraction + from.latitude;
            double lngDelta = to.longitude - from.longitude;
            // Take the shorter way around the antimeridian
            if (Math.abs(lngDelta) > 180.0D) {
                // Example: from 170 to -170 gives a delta of -340, which becomes 20; at fraction
                // 0.5 the longitude is 180, and LatLng wraps out-of-range values back into range.
                lngDelta -= Math.signum(lngDelta) * 360.0D;
            }

            double lng = lngDelta * (double) fraction + from.longitude;
            return new LatLng(lat, lng);
        }
    }

    /**
     * There is no antimeridian handling, so going from 170 to -170 travels 340 degrees through
     * longitude 0.
     */
    class Linear implements LatLngInterpolator {
        public Linear() {
        }

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double lat = (to.latitude - from.latitude) * (double) fraction + from.latitude;
            double lng = (to.longitude - from.longitude) * (double) fraction + from.longitude;
            return new LatLng(lat, lng);
        }
    }
}
