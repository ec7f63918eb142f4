#!/usr/bin/env bash
# Makes the key pairs of stubs/cert, for trying and testing only: the institution's (institution.pfx
# and institution.cer) and the stand-in payment system's (paymentsystem.pfx, also its HTTPS key,
# paymentsystem.cer), and the trust keystore that holds the stand-in's certificate (trust.jks).
set -e
cd "$(dirname "$0")"
rm -f institution.pfx institution.cer paymentsystem.pfx paymentsystem.cer trust.jks

keytool -genkeypair -alias institution -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
  -dname "CN=Test Institution, O=Test, C=CN" -validity 18250 \
  -storetype PKCS12 -keystore institution.pfx -storepass institution
keytool -exportcert -alias institution -keystore institution.pfx -storepass institution -file institution.cer

keytool -genkeypair -alias paymentsystem -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
  -dname "CN=localhost, O=Test Payment System, C=CN" -ext SAN=dns:localhost,ip:127.0.0.1 -validity 18250 \
  -storetype PKCS12 -keystore paymentsystem.pfx -storepass paymentsystem
keytool -exportcert -alias paymentsystem -keystore paymentsystem.pfx -storepass paymentsystem -file paymentsystem.cer

keytool -importcert -noprompt -alias paymentsystem -file paymentsystem.cer \
  -storetype JKS -keystore trust.jks -storepass truststore
